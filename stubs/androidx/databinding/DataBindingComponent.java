// Stand-in for the data-binding runtime (not served): the component handed to every binding; this app's needs no members.
package androidx.databinding;

public interface DataBindingComponent {
}
