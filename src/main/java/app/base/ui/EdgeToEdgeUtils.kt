@file:JvmName("EdgeToEdgeUtils")

package app.base.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment

/**
 * Applique la configuration edge-to-edge au fragment receveur.
 *
 * @param rootLayout La vue racine du fragment
 * @param enabled true pour appliquer la configuration, false pour ne rien faire
 */
fun BestFragment.setupEdgeToEdge(rootLayout: View, enabled: Boolean = true) {
    if (!enabled) return

    val context = requireContext()
    val activity = requireActivity()
    val window = requireActivity().window

    // Gestion pour Android 15 (SDK 35)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // Configuration pour Android 15
        rootLayout.fitsSystemWindows = true

        // Force le fond blanc de la vue décor
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            view.setBackgroundColor(android.graphics.Color.WHITE)
            // Insets are passed on unchanged so the decor view's children still receive them.
            insets
        }

        // Crée une vue colorée pour la barre de statut, une seule fois
        val statusBarView = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
        }

        // Retire la vue de la barre de statut quand la vue racine est détachée
        rootLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
                (statusBarView.parent as? ViewGroup)?.removeView(statusBarView)
            }
        })

        // Configuration des insets pour la vue racine
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Stocke la hauteur de la barre de statut
            val statusBarHeight = insets.top

            // Applique les marges
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Only top and bottom come from the system bar insets; with a 63 px status bar the top
            // margin becomes 63 and the strip below is 63 px tall.
            params.topMargin = insets.top
            params.bottomMargin = insets.bottom
            view.layoutParams = params

            // Met à jour la hauteur de la vue de la barre de statut
            statusBarView.layoutParams = statusBarView.layoutParams.apply { height = statusBarHeight }

            if (statusBarView.parent == null) {
                activity.addContentView(statusBarView, statusBarView.layoutParams)
            }

            // Consuming the insets stops them reaching the root layout's children, so nested views
            // do not pad for the system bars a second time.
            WindowInsetsCompat.CONSUMED
        }
    } else {
        // Configuration standard pour versions Android antérieures
        window.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
    }
}
