// Stand-in for the device: starts the app the way a launcher would, inside Robolectric, against
// the backend stand-in (stubs/server), and writes a PNG of the first screen to target/start.png.
// Run it with the README's start command; it is not one of the tests.
package com.garnolio.fj.stubs.host

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import com.garnolio.fj.stubs.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates no ContentProvider of the manifest by itself
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // the launcher intent names the enabled activity-alias; the activity behind it is started
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val alias = app.packageManager.getActivityInfo(launch.component!!, 0)
        val target = alias.targetActivity ?: alias.name
        launch.component = ComponentName(app, target)
        val controller = Robolectric.buildActivity(Class.forName(target).asSubclass(android.app.Activity::class.java), launch).setup()
        // the first screen settles once its network calls have come back to the main looper
        repeat(50) {
            // Fifty rounds of 100 ms give about five seconds; a slower first screen is captured
            // before it settles.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val decor = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("first screen: $target -> target/start.png")
    }
}
