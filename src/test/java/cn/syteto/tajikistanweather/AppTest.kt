package cn.syteto.tajikistanweather

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.syteto.weatherapi.WeatherApiServer
import cn.syteto.weatherlib.api.WeatherService
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the app as its host does, against the weather API stand-in serving stubs/weatherapi/weather.json.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * Created fresh for each test in startServer and closed in stopServer.
     */
    lateinit var server: WeatherApiServer

    @Before
    fun startServer() {
        // utilcodex keeps its preferences object across the tests of one JVM
        SPUtils.getInstance().clear(true)
        // The path is relative to the working directory the tests run in.
        server = WeatherApiServer(WeatherApiServer.read(File("stubs/weatherapi/weather.json")))
        // Set before every test body, and so before launch() starts the app.
        System.setProperty(WeatherService.URL_SETTING, server.url)
        System.setProperty(WeatherService.KEY_SETTING, "local-key")
    }

    @After
    fun stopServer() = server.close()

    /** Launches the launcher activity of the app's manifest. */
    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Fails at once if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The cast fails if the launcher activity is not MainActivity.
        return Robolectric.buildActivity(activity, intent).setup().get() as MainActivity
    }

    /** Runs the main thread until the view model's loads have ended, and a second past them. */
    fun settle(activity: MainActivity) {
        // The scope's own Job; each running load is one of its children.
        val loads = activity.vm.viewModelScope.coroutineContext[Job]!!
        // Ten-second cap, so a load that never ends stops the wait instead of hanging the test.
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets loads on background threads move on between idles.
            Thread.sleep(5)
        } while (loads.children.any { it.isActive } && System.currentTimeMillis() < end)
        // The extra second runs work posted with a delay, such as a list reload a second after a
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Draws a second of frames, which runs the views' animations, such as the drawer's slide. */
    fun animate(activity: Activity) {
        // A 1×1 bitmap is enough: drawing is needed only to drive the animations, not to be looked
        // at.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // 60 frames of 17 ms each is about 1.02 s.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
            activity.window.decorView.draw(canvas)
        }
    }

    /** The view of a list's row, as laid out on the screen. */
    fun row(list: RecyclerView, position: Int): View {
        // Idle first so that pending layout binds the row; the !! fails when the row is not laid
        // out.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
