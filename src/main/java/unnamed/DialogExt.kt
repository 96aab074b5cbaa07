/*
 * Builds and shows non-cancelable Material dialogs from an activity or a fragment, with a title, a
 * message, a positive button and an optional negative button, both recoloured the same. Each shown
 * dialog is stored in one file-level variable that dismissMessageDialog closes, so only the most
 * recently shown dialog can be dismissed that way.
 */
package unnamed

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/**
 * Shared by both showMessageDialog overloads and every caller; each show overwrites it and nothing
 * clears it after dismissal.
 */
private var currentDialog: MaterialDialog? = null
fun AppCompatActivity.showMessageDialog(
            title: String = "提示",
            message: String,
            positiveButtonText: String = "确定",
            negativeButtonText: String = "",
            positiveAction: () -> Unit = {},
            negativeAction: () -> Unit = {},

            ) {
    // Back presses and outside taps cannot close the dialog; binding it to this activity's
    // lifecycle lets the library dismiss it when the activity is destroyed.
    MaterialDialog(this).cancelable(false).lifecycleOwner(this).apply {
        title(text = title)
        message(text = message)
        positiveButton(text = positiveButtonText) { positiveAction() }
        // The default empty text leaves the dialog with only the positive button.
        if (negativeButtonText.isNotEmpty()) {
            negativeButton(text = negativeButtonText) { negativeAction() }
        }
        getActionButton(WhichButton.POSITIVE).updateTextColor(Color.parseColor("#FF7761"))
        getActionButton(WhichButton.NEGATIVE).updateTextColor(Color.parseColor("#FF7761"))

    }.also { dialog ->
        dialog.show()
        currentDialog = dialog
    }
}


fun Fragment.showMessageDialog(
    title: String = "提示",
    message: String,
    positiveButtonText: String = "确定",
    negativeButtonText: String = "",
    positiveAction: () -> Unit = {},
    negativeAction: () -> Unit = {},
    ) {
    activity?.let {
        // A detached fragment has a null activity, so nothing is shown; the dialog follows the
        // fragment's view lifecycle.
        MaterialDialog(it).cancelable(false).lifecycleOwner(viewLifecycleOwner).apply {
            title(text = title)
            message(text = message)
            positiveButton(text = positiveButtonText) { positiveAction() }
            if (negativeButtonText.isNotEmpty()) {
                negativeButton(text = negativeButtonText) { negativeAction() }
            }
            getActionButton(WhichButton.POSITIVE).updateTextColor(Color.parseColor("#FF7761"))
            getActionButton(WhichButton.NEGATIVE).updateTextColor(Color.parseColor("#FF7761"))
        }.also { dialog ->
            dialog.show()
            currentDialog = dialog
        }
    }
}

fun AppCompatActivity.dissMissMessageDialog() {
    // Skips dismissal while the activity is finishing or already destroyed.
    if (!isFinishing && !isDestroyed) {
        currentDialog?.dismiss()
    }

}
