/*
 * Robolectric tests for ContainerActivity, which shows the fragment named by a class name in its
 * Intent. One test starts it with ShownFragment and a title argument and checks the data binding,
 * the fragment's placement and its text; the other gives a class that does not exist and expects
 * start-up to throw.
 */
package com.evterio.mvvmlibs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evterio.mvvmlibs.R;
import com.evterio.mvvmlibs.databinding.ActivityContainerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    /** As ViewBindingBaseActivity.startContainerActivity builds it: the canonical name and a nested bundle. */
    private static Intent containerIntent(String fragmentName, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra("fragment", fragmentName);
        // With a null bundle the extra is left out entirely, as the failing-start test does.
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        return intent;
    }

    @Test
    public void showsTheNamedFragmentInTheBoundContainer() {
        Bundle args = new Bundle();
        args.putString("title", "shown page");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                containerIntent(ShownFragment.class.getCanonicalName(), args)).setup().get();
        // Runs work still queued on the main looper so the checks see the settled state.
        shadowOf(Looper.getMainLooper()).idle();

        // onCreate inflated activity_container through its generated binding and the runtime's mapper
        ActivityContainerBinding binding = activity.getMBinding();
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // The binding's root is the content view itself, so the fragment's view is added straight
        // into the root.
        assertSame(binding.getRoot(), binding.content);
        assertFalse(binding.hasPendingBindings());

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof ShownFragment);
        assertTrue(fragment.isResumed());
        // The parent check shows the fragment's view sits in the R.id.content container, not
        // elsewhere in the window.
        assertSame(activity.findViewById(R.id.content), fragment.requireView().getParent());
        // The title arrived because the nested bundle became the fragment's arguments, which
        // ShownFragment displays.
        assertEquals("shown page", ((TextView) fragment.requireView()).getText().toString());
    }

    @Test
    public void unknownFragmentClassFailsTheStart() {
        RuntimeException error = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(
                ContainerActivity.class, containerIntent("com.evterio.mvvmlibs.base.NoSuchFragment", null)).setup());
        assertEquals("fragment initialization failed!", error.getMessage());
    }
}
