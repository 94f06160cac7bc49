/*
 * Builds fixed lookup tables once, in a static initializer that runs when the class is first
 * loaded, before any field is read. Three public fields reach callers: teamAbbreviations maps
 * numeric id strings to upper-case abbreviations, teamIdsByAbbreviation maps lower-case
 * abbreviations back to those ids, and teamCodes lists lower-case codes. Both maps are
 * unmodifiable views, so put or remove on them throws UnsupportedOperationException, and get
 * returns null for a missing key. The other tables are locals of the static block.
 */
package app.cricket.lookup;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CricketLookup {
    public static final Map<String, String> teamAbbreviations;
    /**
     * The order is fixed by the array literal, with "all" at index 0 and team codes from index 1.
     */
    public static final String[] teamCodes = {"all", "afg", "aus", "ban", "eng", "ind", "nz", "pak", "sa", "sri", "wi"};
    public static final Map<String, String> teamIdsByAbbreviation;

    static {
        // Holds the digit strings "1" to "9"; a HashSet keeps no order.
        Set<String> numbers = new HashSet<>();
        numbers.add("1");
        numbers.add("2");
        numbers.add("3");
        numbers.add("4");
        numbers.add("5");
        numbers.add("6");
        numbers.add("7");
        numbers.add("8");
        numbers.add("9");
        Collections.unmodifiableSet(numbers);

        // Keyed by the same numeric strings as the abbreviation map below, so "1111" gives
        // "Mumbai".
        Map<String, String> teamNames = new HashMap<>();
        teamNames.put("1105", "Bangalore");
        teamNames.put("1106", "Kolkata");
        teamNames.put("1107", "Punjab");
        teamNames.put("1108", "Chennai");
        teamNames.put("1109", "Delhi");
        teamNames.put("1110", "Rajasthan");
        teamNames.put("1111", "Mumbai");
        teamNames.put("1112", "Deccan Chargers");
        teamNames.put("1243", "Kochi");
        teamNames.put("1244", "Pune Warriors");
        teamNames.put("1379", "Hyderabad");
        teamNames.put("1508", "Pune");
        teamNames.put("1509", "Gujarat");
        Collections.unmodifiableMap(teamNames);

        // Lookups are case-sensitive and use string keys, so "1105" finds "RCB" while an int or "
        // 1105" finds nothing. Two ids, "1109" and "1112", share the value "DC".
        Map<String, String> abbreviations = new HashMap<>();
        abbreviations.put("1105", "RCB");
        abbreviations.put("1106", "KKR");
        abbreviations.put("1107", "KXIP");
        abbreviations.put("1108", "CSK");
        abbreviations.put("1109", "DC");
        abbreviations.put("1110", "RR");
        abbreviations.put("1111", "MI");
        abbreviations.put("1112", "DC");
        abbreviations.put("1243", "KTK");
        abbreviations.put("1244", "PWI");
        abbreviations.put("1379", "SRH");
        abbreviations.put("1508", "RPS");
        abbreviations.put("1509", "GL");
        // unmodifiableMap wraps the local map, and that local goes out of scope after the block,
        // so no other reference can change the contents.
        teamAbbreviations = Collections.unmodifiableMap(abbreviations);

        // Keys are lower-case, so a value from teamAbbreviations must be lower-cased first: "RCB"
        // becomes "rcb", which gives "1105".
        Map<String, String> teamIds = new HashMap<>();
        teamIds.put("rcb", "1105");
        teamIds.put("kkr", "1106");
        teamIds.put("kxip", "1107");
        teamIds.put("csk", "1108");
        teamIds.put("dc", "1109");
        teamIds.put("dd", "1109");
        teamIds.put("rr", "1110");
        teamIds.put("mi", "1111");
        // A repeated put replaces the earlier value, so "dc" now gives "1112" and "dd" is the only
        // key left for "1109". Tracing "1109" to "DC" to "dc" therefore ends at "1112".
        teamIds.put("dc", "1112");
        teamIds.put("ktk", "1243");
        teamIds.put("pwi", "1244");
        teamIds.put("srh", "1379");
        teamIds.put("rps", "1508");
        teamIds.put("gl", "1509");
        teamIdsByAbbreviation = Collections.unmodifiableMap(teamIds);

        // Keys are two-digit, zero-padded month numbers, so "03" gives "march" while "3" finds
        // nothing.
        Map<String, String> mons = new HashMap<>();
        mons.put("01", "january");
        mons.put("02", "february");
        mons.put("03", "march");
        mons.put("04", "april");
        mons.put("05", "may");
        mons.put("06", "june");
        mons.put("07", "july");
        mons.put("08", "august");
        mons.put("09", "september");
        mons.put("10", "october");
        mons.put("11", "november");
        mons.put("12", "december");
        Collections.unmodifiableMap(mons);

        // Keys are upper-case codes mapped to numeric strings, so "IND" gives "4". Lookups are
        // case-sensitive, so "ind" finds nothing.
        Map<String, String> countries = new HashMap<>();
        countries.put("PAK", "6");
        countries.put("AUS", "1");
        countries.put("ENG", "3");
        countries.put("SA", "7");
        countries.put("IND", "4");
        countries.put("NZ", "5");
        countries.put("SL", "8");
        countries.put("AFG", "1188");
        countries.put("BAN", "2");
        countries.put("WI", "9");
        countries.put("ZIM", "10");
        countries.put("NEP", "637");
        countries.put("SCO", "16");
        countries.put("IRE", "13");
        countries.put("UAE", "21");
        countries.put("NED", "15");
        countries.put("OMA", "28");
        countries.put("PNG", "750");
        countries.put("NAM", "20");
        countries.put("HK", "19");
        countries.put("SIN", "1565");
        countries.put("QAT", "1763");
        countries.put("CAN", "12");
        countries.put("KSA", "1751");
        countries.put("JER", "1481");
        countries.put("ITA", "1298");
        countries.put("KEN", "14");
        countries.put("KWT", "1797");
        countries.put("DEN", "26");
        countries.put("BER", "11");
        countries.put("GER", "1822");
        countries.put("USA", "22");
        countries.put("BOT", "1863");
        countries.put("GHA", "1820");
        countries.put("UGA", "29");
        countries.put("NOR", "1774");
        countries.put("GGY", "1814");
        countries.put("AUT", "1723");
        countries.put("MAL", "552");
        countries.put("NIG", "1671");
        countries.put("ROU", "1761");
        countries.put("SWE", "1733");
        countries.put("TAN", "1731");
        countries.put("ESP", "1739");
        countries.put("CAY", "151");
        countries.put("PHI", "1767");
        countries.put("ARG", "25");
        countries.put("FRA", "1826");
        countries.put("VAN", "1720");
        countries.put("BIZ", "1868");
        countries.put("LUX", "1793");
        countries.put("BRN", "1872");
        countries.put("PER", "1769");
        countries.put("FIJ", "301");
        countries.put("MAW", "1791");
        countries.put("PAN", "1771");
        countries.put("SAM", "1753");
        countries.put("BEL", "1870");
        countries.put("JPN", "1801");
        countries.put("CRC", "1841");
        countries.put("MEX", "1783");
        countries.put("HUN", "1811");
        countries.put("BUL", "1859");
        countries.put("CZE", "1835");
        countries.put("THA", "1730");
        countries.put("ISR", "1803");
        countries.put("POR", "1765");
        countries.put("FIN", "1828");
        countries.put("BHU", "1865");
        countries.put("KOR", "1741");
        countries.put("IMN", "1805");
        countries.put("MOZ", "1779");
        countries.put("CHI", "1853");
        countries.put("SLE", "1745");
        countries.put("BRA", "1861");
        countries.put("MDV", "1789");
        countries.put("SHN", "1755");
        countries.put("MLT", "1785");
        countries.put("MYA", "1777");
        countries.put("INA", "1809");
        countries.put("CHN", "1850");
        countries.put("GAM", "1824");
        countries.put("SWZ", "1914");
        countries.put("RWA", "1757");
        countries.put("LES", "1795");
        countries.put("GIB", "1818");
        Collections.unmodifiableMap(countries);
    }
}
