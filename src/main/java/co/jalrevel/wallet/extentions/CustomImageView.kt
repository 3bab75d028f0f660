package co.jalrevel.wallet.extentions

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.jalrevel.wallet.R
import com.squareup.picasso.Picasso

/**
 * Image view that loads the image given by the extra XML attribute imageUrl with Picasso,
 * for example custom:imageUrl="..." on a co.jalrevel.wallet.extentions.CustomImageView element.
 *
 * It is necessary to set the namespace in the XML for custom:imageUrl to work
 * it is necessary to add this line xmlns:custom="http://schemas.android.com/apk/res-auto"
 */
@SuppressLint("AppCompatCustomView")
class CustomImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomImageView
        )

        //read the extra attribute from the XML
        val imageUrl = typedArray.getString(R.styleable.CustomImageView_imageUrl)

        // The TypedArray must not be used after recycle, so the URL is read first.
        typedArray.recycle()

        // A null or empty URL makes no request and leaves the view as it is.
        if (!imageUrl.isNullOrEmpty()) {
            // Loads asynchronously; on failure the promotion placeholder is shown instead.
            Picasso.get()
                .load(imageUrl)
                .error(R.drawable.promotion_place_holder)
                .into(this)
        }
    }
}
