/*
 * Inflates view-binding classes under a MaterialComponents theme and checks that each binding's
 * fields are the views in the inflated layout. It also checks that bind() on a layout lacking a
 * view fails, with a message naming that view's full resource id.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixvoro.android.southeast.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun inflatedLayoutsHoldEveryViewTheirBindingsLookUp() {
        // inflate() binds at once, and bind() throws on the first view the layout lacks.
        val signUp = SignUpFormBinding.inflate(inflater, null, false)
        assertSame(signUp.emailInput, signUp.root.findViewById(R.id.emailInput))
        val refresh = RefreshListBinding.inflate(inflater, null, false)
        // The item list must be the refresh layout's last child.
        assertSame(refresh.itemList, refresh.refreshLayout.getChildAt(refresh.refreshLayout.childCount - 1))
        val tabs = TabPagerBinding2.inflate(inflater, null, false)
        // The button's text must come from the tabPagerButton string resource.
        assertEquals(context.getString(R.string.tabPagerButton), tabs.button.text.toString())
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // An empty LinearLayout holds none of the views, so the error names the first one the
        // binding looks up.
        val error = runCatching { ButtonBarBinding.bind(LinearLayout(context)) }.exceptionOrNull()
        assertEquals(
            "Missing required view with ID: com.ixvoro.android.southeast.core:id/buttonBarFirstButton",
            error?.message
        )
    }
}
