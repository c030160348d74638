package android.arch.lifecycle;

// Stand-in for android.arch.lifecycle:viewmodel (not served): holds no view models
public class ViewModelStore {
    /**
     * Does nothing here, unlike the library, which clears every stored view model.
     */
    public final void clear() {
    }
}
