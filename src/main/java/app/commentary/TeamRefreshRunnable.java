package app.commentary;

/**
 * Each run reloads commentary for the fragment held here.
 */
public class TeamRefreshRunnable implements Runnable {

    public final CommentaryFragment helper;

    public TeamRefreshRunnable(CommentaryFragment helper) {
        this.helper = helper;
    }
    @Override
    public void run() {
        CommentaryFragment.reloadCommentary(helper);
    }
}
