/*
 * Runs off the main thread over a list of activities. For each one it stores the activity's votes,
 * records its vote count and whether the current user voted, and copies those values onto the
 * related comment when the activity concerns a comment. When the work finishes, the listener is
 * told the fetch succeeded.
 */
package com.quadaro.shared.util;

import android.os.AsyncTask;

import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Vote;

import java.util.List;

/**
 * The AsyncTask will go through all activities, including the votes and commit it to the database.
 */
public class UpdateVotesTask extends AsyncTask<List<Activity>, Void, Void> {

    /**
     * May be null; it is only notified from onPostExecute.
     */
    private ActivitiesManager.ActivitiesListener mActivitiesListener;

    public UpdateVotesTask(ActivitiesManager.ActivitiesListener listener) {
        this.mActivitiesListener = listener;
    }


    @Override
    protected Void doInBackground(List<Activity>... lists) {
        // Only the first list passed to execute is processed.
        List<Activity> activities = lists[0];

        // A null or empty list returns early, but onPostExecute still runs, so the listener is
        // still told of success.
        if (activities == null || activities.size() == 0) {
            return null;
        }

        // Read once before the loop and compared against each vote's personId.
        final long currentPersonId = Person.getCurrentUserId();

        for (int i = 0, size = activities.size(); i < size; i++) {
            Activity activity = activities.get(i);

            //Commit the activity's votes and update its vote count
            List<Vote> voteCount = activity.votes;
            FastImportManager.commitList(voteCount);

            // A null votes list counts as zero votes; for example, three votes give a count of 3
            // on both the activity and its comment.
            int voteCountSize = voteCount == null ? 0 : voteCount.size();
            activities.get(i).voteCount = voteCountSize;

            boolean votedByUser = false;

            Comment relatedComment = null;
            if (activity.itemType.equals("Comment")) {
                // The comment is looked up by the numeric id in the activity's item JSON. If no
                // such comment is stored, only the activity is updated.
                relatedComment = (Comment) BaseMeisterModel.findModelWithId(Comment.class, activity.item.get("id").getAsLong());
                if (relatedComment != null) {
                    relatedComment.voteCount = voteCountSize;
                    // votedByUser is reset first, so a comment loses a stale flag when the current
                    // user is no longer among the voters.
                    relatedComment.votedByUser = false;
                    relatedComment.eventId = activity.remoteId;
                }
            }

            if (voteCount != null && voteCount.size() > 0) {
                for (int j = 0, size2 = voteCount.size(); j < size2; j++) {
                    long personId = voteCount.get(j).personId;
                    if (personId == currentPersonId) {
                        votedByUser = true;

                        if (relatedComment != null) {
                            relatedComment.votedByUser = true;
                        }
                        // Stops at the first vote by the current user, since one match settles the
                        // flag.
                        break;
                    }
                }
            }

            if (relatedComment != null) {
                relatedComment.saveWithoutChangeEntry(false);
            }

            activity.votedByUser = votedByUser;
            // Saved after the vote loop, so votedByUser reflects the full check.
            activity.saveWithoutChangeEntry(false);
        }

        return null;
    }

    /**
     * The callback for successful-processing.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        // Called on the main thread after doInBackground returns, including after the early
        // return.
        if (mActivitiesListener != null) {
            mActivitiesListener.fetchSuccessful();
        }
    }

}
