/*
 * Gson target for a notifications payload. Each list is filled from the JSON array under its
 * SerializedName key, so notifications arrive alongside votes, comments, attachments, tasks and
 * persons. A missing key leaves its list null.
 */
package com.quadaro.shared.network.model;

import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserNotificationsResponse {
    @SerializedName("notifications")
    public List<UserNotification> userNotifications;
    @SerializedName("votes")
    public List<Vote> votes;
    @SerializedName("comments")
    public List<Comment> comments;
    @SerializedName("attachments")
    public List<Attachment> attachments;
    @SerializedName("tasks")
    public List<Task> tasks;
    @SerializedName("persons")
    public List<Person> persons;

    @Override
    public String toString() {
        // Prints only the notification list; the other five lists are left out.
        return "UserNotificationsResponse{" +
                "userNotifications=" + userNotifications +
                '}';
    }
}
