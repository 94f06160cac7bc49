/*
 * Lets a commentary reload be posted as a task; run only calls CommentaryFragment.reloadCommentary
 * with the held fragment.
 */
package app.commentary;

public class TeamRefreshRunnable implements Runnable {

    public final CommentaryFragment fragment;

    public TeamRefreshRunnable(CommentaryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        CommentaryFragment.reloadCommentary(fragment);
    }
}
