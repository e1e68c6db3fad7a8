// Stand-in for Zendesk's request provider: the desk is this device, so a request is kept in the app's preferences and listed by RequestListActivity.
package zendesk.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendesk.service.ZendeskCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import zendesk.core.Zendesk;

public class RequestProvider {
    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        Context context = Zendesk.INSTANCE.getContext();
        String id = UUID.randomUUID().toString();
        try {
            JSONArray all = stored(context);
            // Tags are not stored, unlike the Zendesk SDK, which sends them with the request.
            all.put(new JSONObject().put("id", id).put("subject", request.getSubject())
                    .put("description", request.getDescription())
                    .put("attachments", new JSONArray(request.getAttachments() == null ? new ArrayList<>() : request.getAttachments())));
            preferences(context).edit().putString("requests", all.toString()).apply();
        } catch (JSONException e) {
            if (callback != null) callback.onError(new NotKept(e.toString()));
            return;
        }
        // The callback runs on the caller's thread before this returns; the Zendesk SDK answers
        // after a network call.
        if (callback != null) callback.onSuccess(new Request(id));
    }

    /** The descriptions of the requests kept on this device, oldest first. */
    public static List<String> descriptions(Context context) {
        List<String> rows = new ArrayList<>();
        JSONArray all = stored(context);
        for (int i = 0; i < all.length(); i++) {
            rows.add(all.optJSONObject(i).optString("description"));
        }
        return rows;
    }

    private static JSONArray stored(Context context) {
        try {
            return new JSONArray(preferences(context).getString("requests", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("support_requests", Context.MODE_PRIVATE);
    }
}
