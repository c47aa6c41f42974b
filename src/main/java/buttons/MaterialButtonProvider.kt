package buttons

import android.view.View
import com.google.android.material.button.MaterialButton

/** A screen with one main button over its content. */
interface MaterialButtonProvider {
    val contentView: View
    val actionButton: MaterialButton
}
