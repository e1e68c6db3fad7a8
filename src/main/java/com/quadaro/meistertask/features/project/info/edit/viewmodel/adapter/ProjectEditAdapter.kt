/*
 * Wires a RecyclerView to EditProjectViewManager: setProject stops listening to the former
 * project, hands the new one to the manager and registers for model changes of its remote id. Each
 * insert, update or delete of that project relists the rows through the manager, whose
 * contentLoaded callback redraws the whole list. Binding picks a row's kind from the item the
 * manager returns and, for items that are neither strings nor details, from which views the
 * inflated layout holds. release must be called when the adapter is done, or it stays registered
 * with the notification center.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.ProjectDetailItem
import com.quadaro.meistertask.util.EditProjectViewManager
import com.quadaro.shared.model.Project
import com.quadaro.shared.util.ModelChangeNotifier

/**
 * The rows of the project edit screen: EditProjectViewManager lists them (header titles, detail
 * items, the project's name and notes, the add-member row) and picks each row's layout; each row is
 * shown through its row view model. Any change of the project lists the rows again.
 */
class ProjectEditAdapter(
    private val context: Context,
    private val actions: ProjectEditDetailViewModel.ProjectEditActions,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditProjectViewManager.OnLoadedListener, ModelChangeNotifier.ChangeListener {

    /**
     * This adapter is the manager's OnLoadedListener, so each setProject on the manager ends in
     * contentLoaded below.
     */
    private val viewManager = EditProjectViewManager(context, this, false)
    private var project: Project? = null

    fun setProject(project: Project?) {
        // Unregisters from the current project first; with a null argument it returns right after,
        // leaving the field at the former project and no listener registered.
        release()
        this.project = project ?: return
        viewManager.setProject(project)
        Meistertask.modelChangeNotificationCenter.addListener(this, Project::class.java, project.remoteId)
    }

    /** Stops listening to the project's changes. */
    fun release() {
        project?.let { Meistertask.modelChangeNotificationCenter.removeListener(this, Project::class.java, it.remoteId) }
    }

    /**
     * Insert, update and delete all relist the rows from the stored project, whatever remote id is
     * reported.
     */
    override fun onInsert(clazz: Class<Any>, remoteId: Long) = viewManager.setProject(project)

    override fun onUpdate(clazz: Class<Any>, remoteId: Long) = viewManager.setProject(project)

    override fun onDelete(clazz: Class<Any>, remoteId: Long) = viewManager.setProject(project)

    /**
     * The manager's rows can change wholesale, so the whole list is redrawn rather than single
     * items.
     */
    override fun contentLoaded() = notifyDataSetChanged()

    override fun getItemCount() = viewManager.rowCount

    override fun getItemViewType(position: Int) = viewManager.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type whose layout id is 0 falls back to the spacer layout, so every row inflates
        // something.
        val layout = viewManager.getViewTypeLayout(viewType).takeIf { it != 0 } ?: R.layout.default_section_spacer
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Nothing is bound until a project has been set.
        val project = project ?: return
        when (val item = viewManager.getItemAtPosition(position)) {
            is String -> view.findViewById<TextView>(R.id.title)?.text = item
            is ProjectDetailItem -> bindDetail(view, ProjectEditDetailViewModel(null, item, context, actions))
            else -> when {
                // The notes check comes first because the name-and-notes layout also holds
                // add_member; only a layout without notes is taken as the plain add-member row.
                view.findViewById<View>(R.id.notes) != null -> bindSentence(view, ProjectEditSentenceViewModel(null, context, project))
                view.findViewById<View>(R.id.add_member) != null -> {
                    val addMember = ProjectEditAddMemberViewModel(null, project, context, true)
                    // requireViewById throws if the view is missing, which cannot happen here
                    // since findViewById just found it.
                    view.requireViewById<View>(R.id.add_member).setOnClickListener(addMember::onClick)
                }
            }
        }
    }

    private fun bindDetail(view: View, row: ProjectEditDetailViewModel) {
        // The icon is optional per layout, while title and details must exist or requireViewById
        // throws.
        view.findViewById<ImageView>(R.id.icon)?.let { ProjectEditDetailViewModel.bindIcon(it, row) }
        view.requireViewById<TextView>(R.id.title).apply {
            text = row.title
            setTextColor(row.textColor)
        }
        view.requireViewById<TextView>(R.id.details).text = row.details
        // The row view model handles both taps and long presses of the whole row.
        view.setOnClickListener(row::onClick)
        view.setOnLongClickListener(row::onLongClick)
    }

    private fun bindSentence(view: View, row: ProjectEditSentenceViewModel) {
        view.requireViewById<EditText>(R.id.name).apply {
            // Rebinding passes the current name and its watcher, so the field shows the stored
            // value and edits reach this row's view model.
            showText(row.name, row.nameWatcher)
            hint = row.originalName
            // Only admins can edit the name and notes.
            isEnabled = row.isAdminUser
            onFocusChangeListener = row.nameFocusListener
        }
        view.requireViewById<EditText>(R.id.notes).apply {
            showText(row.notes, row.notesWatcher)
            isEnabled = row.isAdminUser
            // The notes field is hidden when the row reports no notes.
            visibility = if (row.hasNotes()) View.VISIBLE else View.GONE
            onFocusChangeListener = row.notesFocusListener
        }
        view.requireViewById<View>(R.id.add_member).setOnClickListener(row::onClick)
    }

    /** Shows [text] and hands later edits to [watcher] alone (a rebound row drops its former watcher). */
    private fun EditText.showText(text: String?, watcher: TextWatcher) {
        (getTag(id) as? TextWatcher)?.let(::removeTextChangedListener)
        // setText runs before the new watcher is added, so showing the stored text does not reach
        // the watcher as an edit; the tag keyed by the view's own id remembers which watcher to
        // remove on the next bind.
        setText(text)
        addTextChangedListener(watcher)
        setTag(id, watcher)
    }
}
