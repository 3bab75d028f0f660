/*
 * Produces a shareable referral deep link through the Branch SDK. If the link cached in
 * UserStorage has a matching path prefix, it is reused. Otherwise Branch is asked for a short URL
 * under an alias built from the prefix, the user's first name and the last four characters of the
 * user token, with one retry that adds a random two-character suffix. A link that Branch creates
 * is stored back in UserStorage before the callback gets it; if both attempts fail, the callback
 * gets an empty string and the error.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.externals

import android.content.Context
import android.net.Uri

import co.jalrevel.wallet.util.system.UserStorage

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

class AttributionDeepLinksManager {

    fun getBonificationDeepLink(
        context: Context,
        tittle: String = "",
        subtitle: String = "",
        linkPrefix: String,
        callback: (String, BranchError?) -> Unit
    ) {
        if (UserStorage.getReferralBonificationDeepLink() != "") {
            val deepLinkURI = Uri.parse(UserStorage.getReferralBonificationDeepLink())
            // Takes the first dash-separated segment of the path and drops its first character,
            // the leading slash; for example, path /promo-Ana-1a2b gives promo.
            val namePath = deepLinkURI.path?.split("-")?.firstOrNull()?.removeRange(0, 1)

            // On a match the cached link is returned synchronously and Branch is never called.
            if (namePath == linkPrefix) {
                callback(UserStorage.getReferralBonificationDeepLink(), null)
                return
            }
        }

        val buo: BranchUniversalObject =
            BranchUniversalObject()
                .setTitle(tittle)
                .setContentDescription(subtitle)
                .setContentImageUrl("https://resources.example/android/promotions/MESSAGE/pp1.png")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        buo.generateShortUrl(
            context,
            buildDeepLinkStructure(linkPrefix, ""),
            object : Branch.BranchLinkCreateListener {
                override fun onLinkCreate(shareUrl: String?, error: BranchError?) {

                    if (error == null) {
                        UserStorage.setReferralBonificationDeepLink(shareUrl)
                        // shareUrl is asserted non-null whenever Branch reports no error.
                        callback(shareUrl!!, null)
                    } else {
                        // Retry with a random suffix so the alias does not collide
                        buo.generateShortUrl(
                            context,
                            buildDeepLinkStructure(
                                linkPrefix,
                                Math.random().toString().takeLast(2)
                            ),
                            object : Branch.BranchLinkCreateListener {
                                // Second attempt with the suffixed alias; its result is final.
                                override fun onLinkCreate(shareUrl: String?, error: BranchError?) {
                                    if (error == null) {
                                        UserStorage.setReferralBonificationDeepLink(
                                            shareUrl
                                        )
                                        callback(shareUrl!!, null)
                                    } else {
                                        // After two failures the callback gets an empty URL plus
                                        // the Branch error, and no further retry happens.
                                        callback("", error)
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Builds the Branch link properties; the channel reuses the alias with an rl_ prefix.
     */
    internal fun buildDeepLinkStructure(
        urlPrefix: String,
        urlSufix: String
    ): LinkProperties {

        val username = UserStorage.getUserData().firstName
        val userUidSuffix = UserStorage.getUserData().token.takeLast(4)
        // The suffix is appended without a dash; for example, prefix promo, name Ana, token ending
        // 1a2b and suffix 37 give promo-Ana-1a2b37.
        val alias = "$urlPrefix-$username-$userUidSuffix" + urlSufix

        val lp = LinkProperties()
            .setChannel("rl_${alias}")
            .setFeature("shared_android")
            .setCampaign("bonification_profile_kalo")
            .setAlias(alias)

        // The dollar sign is escaped so Branch receives the literal key $desktop_url rather than a
        // Kotlin string template.
        lp.addControlParameter("\$desktop_url", "http://wallet.example")
        return lp
    }
}
