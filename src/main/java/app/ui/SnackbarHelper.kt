/*
 * Shows Material snackbars tinted with the app's secondary background and on_secondary text
 * colours. The short and indefinite variants only pick Snackbar.LENGTH_SHORT or LENGTH_INDEFINITE
 * and forward to one of two builders, one taking a string resource id and one taking literal text.
 * Each call builds a new Snackbar on the given view and shows it at once; context serves only to
 * resolve the colours.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import br.com.velrerix.redecomuna.R
import com.google.android.material.snackbar.Snackbar

class SnackbarHelper {

    companion object {

        fun showShortSnackbar(context: Context, view: View, @StringRes id: Int) {
            showSnackbarWithDuration(context, view, id, Snackbar.LENGTH_SHORT)
        }

        fun showShortSnackbarText(context: Context, view: View, text: String) {
            showSnackbarTextWithDuration(context, view, text, Snackbar.LENGTH_SHORT)
        }

        fun showIndefiniteSnackbar(
            context: Context,
            view: View, @StringRes id: Int,
            callback: Callback? = null
        ) {
            showSnackbarWithDuration(context, view, id, Snackbar.LENGTH_INDEFINITE, callback)
        }

        fun showIndefiniteSnackbarText(context: Context, view: View, text: String) {
            showSnackbarTextWithDuration(context, view, text, Snackbar.LENGTH_INDEFINITE)
        }

        fun showSnackbarWithDuration(
            context: Context,
            view: View,
            @StringRes id: Int,
            duration: Int,
            callback: Callback? = null
        ) {
            // Snackbar.make searches upward from view for a suitable parent, so view must be
            // attached to a layout hierarchy.
            Snackbar.make(view, id, duration).apply {
                setBackgroundTint(ContextCompat.getColor(context, R.color.secondary))
                setTextColor(ContextCompat.getColor(context, R.color.on_secondary))
            }.show()
        }

        fun showSnackbarTextWithDuration(
            context: Context,
            view: View,
            text: String,
            duration: Int,
            callback: Callback? = null
        ) {
            // Same styling as the resource-id builder, applied to text shown as given.
            Snackbar.make(view, text, duration).apply {
                setBackgroundTint(ContextCompat.getColor(context, R.color.secondary))
                setTextColor(ContextCompat.getColor(context, R.color.on_secondary))
            }.show()
        }
    }

    class Callback
}
