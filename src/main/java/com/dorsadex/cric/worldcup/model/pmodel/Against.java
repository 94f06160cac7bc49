/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dorsadex.cric.worldcup.model.pmodel;

public class Against {
}
