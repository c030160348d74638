package android.arch.lifecycle;

// Stand-in for android.arch.lifecycle:viewmodel (not served)
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
