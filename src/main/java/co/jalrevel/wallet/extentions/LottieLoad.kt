package co.jalrevel.wallet.extentions

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

/**
 * Loads the Lottie animation at [urlLottie] and, once the composition is available,
 * makes the view visible and plays the animation.
 */
fun LottieAnimationView.lottieLoad(urlLottie: String) {
    val task = LottieCompositionFactory.fromUrl(context, urlLottie)
    task.addListener { composition ->
        composition?.let {
            // Visibility and playback wait until a composition has loaded.
            setAnimationFromUrl(urlLottie)
            setVisibilityParam(true)
            playAnimation()
        }
        task.addFailureListener { }
    }
}
