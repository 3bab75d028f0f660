package co.jalrevel.wallet

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as Android starts the app: the content providers of the manifest (Firebase,
 * Facebook, Picasso, androidx.startup's process lifecycle) are created before the Application's
 * onCreate, which Robolectric leaves off by default. The tests that run with it share a sandbox of
 * their own, so the process-wide singletons they start (ProcessLifecycleOwner, Retrofit's platform)
 * are not left over from tests that run without it.
 */
open class WalletTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(WalletTestRunner::class.java)
            .build()

    override fun configureSandbox(sandbox: Sandbox, method: FrameworkMethod) {
        super.configureSandbox(sandbox, method)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
    }
}
