// Stand-in for the data-binding adapters library's BR (not served): the one id it defines.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
