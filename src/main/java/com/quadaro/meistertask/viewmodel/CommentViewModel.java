/*
 * Backs a screen for writing a comment on one task, with @-mentions of the members of that task's
 * project. The constructor registers for task change notices and starts an async database query
 * that finds the task's project. That project's members become Suggestion objects, which
 * getSuggestions filters whenever the RichEditorView reports a query token, and which
 * CustomSuggestionsListBuilder renders as rows. The editor is wired in through the
 * setUpMentionEdittext binding adapter, so mRichEditorView is set only once binding runs. Choosing
 * the save menu item turns the editor text into a string where each mention becomes a person_id
 * tag, saves a new Comment if that text is not blank, and closes the screen.
 */
package com.quadaro.meistertask.viewmodel;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.impl.BasicSuggestionsListBuilder;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.RichEditorView;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterMemberMentionsBinding;
import com.quadaro.meisterkit.utils.KeyboardUtils;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.viewmodel.adapter.MemberViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class CommentViewModel extends ViewModel implements QueryTokenReceiver, ModelChangeNotifier.ChangeListener {
    /**
     * Bucket name sent with every suggestions result in onQueryReceived.
     */
    private static final String PERSONS = "persons";

    Fragment mFragment;
    RichEditorView mRichEditorView;

    /**
     * Members of the task's project; stays empty until the async query in loadPersons finds the
     * project.
     */
    List<Person> mPersons = new ArrayList<>();
    /**
     * Rebuilt from mPersons by setSuggestions; getSuggestions filters this list, so until the
     * query finishes every lookup yields nothing.
     */
    List<Suggestion> mSuggestions = new ArrayList<>();

    Context mContext;

    /**
     * Task that new comments attach to and under which this object is registered as a change
     * listener; set in the constructor and replaced by onInsert.
     */
    long mTaskid;

    /**
     * Custom implementation that handles displaying suggestions in the RichEditorView.
     */
    private class CustomSuggestionsListBuilder extends BasicSuggestionsListBuilder {
        @SuppressWarnings("ConstantConditions")
        @NonNull
        @Override
        public View getView(@NonNull Suggestible suggestible,
                            @Nullable View convertView, ViewGroup parent,
                            @NonNull Context context, @NonNull LayoutInflater inflater, @NonNull Resources res) {

            // Inflates a fresh row on every call rather than reusing convertView. The cast below
            // holds because getSuggestions only ever hands Suggestion objects to the editor.
            AdapterMemberMentionsBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_member_mentions, parent, false);
            Suggestion suggestion = (Suggestion) suggestible;
            binding.setViewModel(new MemberViewModel(suggestion.mFirstName, suggestion.mLastName, suggestion.mPictureUrl, suggestion.mEmail));
            return binding.getRoot();
        }
    }

    /**
     * Contact object we use to store data and is {@link Suggestible} so that it can be displayed in the
     * suggestion list.
     *
     */
    private static class Suggestion implements Mentionable {
        public long mId;
        public String mName;
        public String mPictureUrl;
        public String mFirstName;
        public String mLastName;
        public String mEmail;

        public Suggestion(Person person) {
            this.mName = person.getDisplayName();
            this.mPictureUrl = person.avatar_thumb;
            this.mId = person.getRemoteId();
            this.mLastName = person.lastname;
            this.mFirstName = person.firstname;
            this.mEmail = person.email;
        }

        @NonNull
        @Override
        public String getTextForDisplayMode(MentionDisplayMode mode) {
            // Only FULL shows the display name; PARTIAL and NONE both give an empty string.
            switch (mode) {
                case FULL:
                    return mName;
                case PARTIAL:
                    return "";
                case NONE:
                default:
                    return "";
            }
        }

        @Override
        public MentionDeleteStyle getDeleteStyle() {
            return MentionDeleteStyle.PARTIAL_NAME_DELETE;
        }

        @Override
        public int getSuggestibleId() {
            return (int) mId;
        }

        @Override
        public String getSuggestiblePrimaryText() {
            return mName;
        }

        /**
         * The Parcel constructor reads fields in exactly the order writeToParcel writes them (id,
         * name, picture, first name, last name, email), so the two must change together.
         */
        public static final Parcelable.Creator<Suggestion> CREATOR = new Parcelable.Creator<Suggestion>() {
            @Override
            public Suggestion createFromParcel(Parcel in) {
                return new Suggestion(in);
            }

            @Override
            public Suggestion[] newArray(int size) {
                return new Suggestion[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mId);
            dest.writeString(mName);
            dest.writeString(mPictureUrl);
            dest.writeString(mFirstName);
            dest.writeString(mLastName);
            dest.writeString(mEmail);
        }

        protected Suggestion(Parcel in) {
            this.mId = in.readLong();
            this.mName = in.readString();
            this.mPictureUrl = in.readString();
            this.mFirstName = in.readString();
            this.mLastName = in.readString();
            this.mEmail = in.readString();
        }
    }

    @Override
    public boolean fragmentHasMenu() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
        // Clears existing items first so that only the add_comment menu remains.
        menu.clear();
        inflater.inflate(R.menu.add_comment, menu);
        return true;
    }

    @Override
    public void onInsert(Class modelClass, long remoteId) {
        // Replaces the task id with the inserted id; new comments then attach to it, and onDestroy
        // removes the listener using whatever mTaskid holds at that time.
        this.mTaskid = remoteId;
    }

    @Override
    public void onUpdate(Class modelClass, long remoteId) {
    }

    @Override
    public void onDelete(Class modelClass, long remoteId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the current mTaskid, which matches the constructor's registration
        // unless onInsert has changed it since.
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, Task.class, mTaskid);
        KeyboardUtils.hideKeyboard(null, mRichEditorView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_comment) {
            String text = getComment();
            if (text != null) {
                // Text that is empty or only whitespace skips saving and falls through to closing
                // the screen; when saved, the untrimmed text is stored.
                if (!text.trim().isEmpty()) {
                    UsageTracker.trackAction("Comment Create");
                    Timber.d("create comment task id %d", mTaskid);
                    Comment entity = BaseMeisterModel.createEntity(Comment.class);
                    entity.setTaskID(mTaskid);
                    // The comment's author is the logged-in user.
                    entity.setPersonID(MeistertaskLoginManager.INSTANCE.getUserId());
                    entity.setText(text);
                    entity.save();
                    KeyboardUtils.hideKeyboard(null, mRichEditorView);
                    mFragment.getActivity().onBackPressed();
                    return true;
                }
            }
            // Reached for null or blank text; the save item closes the screen either way and
            // always reports the event as handled.
            mFragment.getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private String getComment() {
        final Editable text = mRichEditorView.getText();
        String edittext = text.toString();
        List<MentionSpan> mentionSpans = mRichEditorView.getMentionSpans();
        // Sorting by start offset lets the loop below walk the text left to right;
        // substring(start, spanstart) needs each span to begin at or after the end of the one
        // before it.
        Collections.sort(mentionSpans, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan lhs, MentionSpan rhs) {
                return Integer.compare(text.getSpanStart(lhs), text.getSpanStart(rhs));
            }
        });

        if (mentionSpans != null && mentionSpans.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int start = 0;
            List<String> result = new ArrayList<>();
            // Each mention contributes the plain text since the previous mention, then a tag with
            // its id. Example: a mention spanning offsets 3 to 7 with id 42 yields text[0,3)
            // followed by "<person_id>42</person_id>", and start moves to 7 so the mention's
            // visible name is dropped.
            for (MentionSpan span : mentionSpans) {
                Suggestion mention = (Suggestion) span.getMention();
                int spanstart = text.getSpanStart(span);
                int spanend = text.getSpanEnd(span);
                String append = edittext.substring(start, spanstart);
                result.add(append);
                String replacement = String.format("<person_id>%s</person_id>", mention.mId);
                result.add(replacement);

                start = spanend;
            }
            // Skipped when the last mention ends the text, so no empty tail is added.
            if (start < edittext.length()) {
                //append rest of message
                String append = edittext.substring(start);
                result.add(append);
            }
            for (String comment : result) {
                builder.append(comment);
            }
            return builder.toString();
        } else {
            // Without mentions the raw editor text is returned unchanged.
            return edittext;
        }
    }

    private void loadPersons() {
        // Selects the project row (P.*) that owns the task by joining project to section on
        // project id and section to task on section id, filtered to the task's remote id. The
        // query runs asynchronously and delivers a single project or null.
        SQLite.select(new Property<>(Project.class, NameAlias.rawBuilder("P.*").build()))
                .from(Project.class).as("P")
                .innerJoin(Section.class).as("S")
                .on(Section_Table.projectID_remoteId.withTable(NameAlias.builder("S").build()).eq(Project_Table.remoteId.withTable(NameAlias.builder("P").build())))
                .innerJoin(Task.class).as("T")
                .on(Task_Table.sectionID_remoteId.withTable(NameAlias.builder("T").build()).eq(Section_Table.remoteId.withTable(NameAlias.builder("S").build())))
                .where(Task_Table.remoteId.withTable(NameAlias.builder("T").build()).eq(mTaskid))
                .async().querySingleResultCallback(new QueryTransaction.QueryResultSingleCallback<Project>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable Project project) {
                // When no project is found, mPersons and mSuggestions keep their earlier contents,
                // so mention queries match nothing until a project has loaded.
                if (project != null) {
                    mPersons = project.getMembers();
                    setSuggestions();
                }
            }
        }).execute();
    }

    private void setSuggestions() {
        // Builds a new list instead of clearing the old one, with one Suggestion per person in
        // mPersons order.
        mSuggestions = new ArrayList<>();
        for (int j = 0; j < mPersons.size(); ++j) {
            Suggestion suggestion = new Suggestion(mPersons.get(j));
            mSuggestions.add(suggestion);
        }
    }

    @BindingAdapter("setUpMentionEdittext")
    public static void setUpMentions(final RichEditorView editor, CommentViewModel model) {
        model.setRichEditorView(editor);
        editor.setQueryTokenReceiver(model);
        editor.setSuggestionsListBuilder(model.getBuilder());
        // Showing the keyboard is posted so it runs on a later pass of the UI thread's message
        // queue; the forced toggle below also requests soft input for the editor's window right
        // away.
        editor.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(null, editor);
            }
        });
        InputMethodManager imm = (InputMethodManager) editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(editor.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Returns a new builder on each call; the builder reads no model state of its own.
     */
    public CustomSuggestionsListBuilder getBuilder() {
        return new CustomSuggestionsListBuilder();
    }

    public List<Person> getPersons() {
        return mPersons;
    }

    public void setRichEditorView(RichEditorView mRichEditorView) {
        this.mRichEditorView = mRichEditorView;
    }

    /**
     * Called when the user types a query in the editor. The matching suggestions are handed
     * directly to the editor, so no buckets are returned.
     *
     * @param queryToken The {@link QueryToken} which holds the keywords and character position of the query to use when searching.
     * @return An empty list.
     */
    @NonNull
    @Override
    public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
        Timber.d("onQueryReceived");
        SuggestionsResult result = new SuggestionsResult(queryToken, getSuggestions(queryToken));
        // Suggestions go straight to the editor here, tagged with the PERSONS bucket, rather than
        // through the returned list.
        mRichEditorView.onReceiveSuggestionsResult(result, PERSONS);
        return new ArrayList<>();
    }

    /**
     * Helper method which uses the query to filter out suggestions from the local source of data.
     */
    public List<Suggestion> getSuggestions(QueryToken queryToken) {
        // Case-insensitive prefix match on the display name. Example: keywords "Ab" become "ab",
        // which matches "abc d" but not "xab".
        String query = queryToken.getKeywords().toLowerCase();

        List<Suggestion> suggestions = new ArrayList<>();
        if (mSuggestions != null) {
            for (Suggestion s : mSuggestions) {
                //Note: this is where we filter. We match if the contact starts with the given query.
                if (s.getSuggestiblePrimaryText().toLowerCase().startsWith(query)) {
                    suggestions.add(s);
                }
            }
        }
        return suggestions;
    }

    public CommentViewModel(Fragment fragment, long taskRemoteId) {
        // Order matters here: mTaskid is set before the listener is registered and before
        // loadPersons runs, because both of them use it.
        super(null);
        this.mFragment = fragment;
        mContext = mFragment.getContext();
        this.mTaskid = taskRemoteId;
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, Task.class, this.mTaskid);
        loadPersons();
    }
}
