package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /**
     * Disposes the subscription on the lifecycle event matching the one it was made in (made in
     * onCreate, disposed in onDestroy, and so on).
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
