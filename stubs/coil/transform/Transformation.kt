// Stand-in for coil's Transformation: changes the decoded Bitmap before it is shown.
package coil.transform

import android.graphics.Bitmap

interface Transformation {
    fun transform(input: Bitmap): Bitmap
}
