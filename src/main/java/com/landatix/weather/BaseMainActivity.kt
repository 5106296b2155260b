/*
 * Builds the main weather screen. It inflates the layout bindings, sets up the saved-city drawer,
 * the three-column forecast grid, swipe-to-refresh and a banner ad, then renders the LiveData
 * exposed by vm. onCreate runs these steps in a fixed order: bindings first, then views and
 * adapters, then observers that write into those adapters, then the subclass launcher hook, and
 * only then vm.onTakeView. Subclasses extend it through initLauncher and onBtnSelectedCityClick.
 * Both hooks are no-ops here.
 */
package com.landatix.weather

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syteto.weatherlib.model.City
import cn.syteto.weatherlib.model.WeatherToday
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.landatix.weather.adapter.CityAdapter
import com.landatix.weather.adapter.ForecastAdapter
import com.landatix.weather.databinding.ActivityMainBinding
import com.landatix.weather.databinding.AppBarMainBinding
import com.landatix.weather.databinding.CitySidebarBinding
import com.landatix.weather.databinding.ContentMainBinding
import com.landatix.weather.utils.WeatherUtils

open class BaseMainActivity : AppCompatActivity() {

    /**
     * The binding fields are lateinit and assigned at the start of onCreate, so reading them
     * earlier throws.
     */
    lateinit var bd: ActivityMainBinding
    lateinit var appBarMain: AppBarMainBinding
    lateinit var contentMainB: ContentMainBinding
    lateinit var citySidebarB: CitySidebarBinding
    lateinit var cityAdapter: CityAdapter
    lateinit var forecastAdapter: ForecastAdapter
    /**
     * This class never assigns or reads it. Kotlin throws if it is read before a subclass assigns
     * it.
     */
    lateinit var launcherToCity: ActivityResultLauncher<Intent>

    /**
     * Created on first access. In onCreate that first access is initViews reading vm.systemLang.
     */
    val vm by lazy { BaseMainVM(application) }
    /**
     * Nullable because each run of initAdLayout destroys and replaces the previous banner.
     */
    var adView: AdView? = null

    /**
     * Called after the observers are registered and before the ad and vm.onTakeView.
     */
    open fun initLauncher() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bd = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bd.root)
        appBarMain = bd.appBarMain
        contentMainB = appBarMain.contentMain
        citySidebarB = bd.citySidebar
        // initViews must run before initObserver, because the observers call submitList on
        // cityAdapter and forecastAdapter, which initViews creates.
        initViews()
        initObserver()
        initLauncher()
        initAdLayout()
        vm.onTakeView()
    }

    private fun initAdLayout() {
        MobileAds.initialize(this) {}

        // Devices listed here receive test ads instead of live ones
        val testDeviceIds = listOf("YOUR_TEST_DEVICE_ID")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        // Any earlier banner is destroyed and the container emptied, so only the new AdView can
        // end up inside it.
        adView?.also {
            it.destroy()
            contentMainB.adLayout.removeAllViews()
        }
        adView = AdView(this)

        adView!!.adUnitId = getString(R.string.admob_banner_id)
        adView!!.setAdSize(AdSize.BANNER)

        val adRequest = AdRequest.Builder().build()
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The banner is added only while the container is empty, so a second onAdLoaded
                // callback does not attach the same view twice.
                if (contentMainB.adLayout.childCount == 0) {
                    contentMainB.adLayout.addView(adView)
                }
                adView!!.bringToFront()
                super.onAdLoaded()
            }
        }
        adView!!.loadAd(adRequest)

    }

    fun initObserver() {
        vm.savedCities.observe(this, { list: List<City>? ->
            cityAdapter.submitList(list)
        })
        vm.weatherToday.observe(this, { today: WeatherToday? ->
            today?.let {
                // TextUtils.isEmpty is true for both null and "", so the plain name is used in
                // either case.
                if (!TextUtils.isEmpty(it.displayName)) {
                    contentMainB.tvCity.text = it.displayName
                } else {
                    contentMainB.tvCity.text = it.name
                }

                // Without at least one weather entry only the city name is updated, but the
                // refresh indicator below is still cleared.
                if (today.weather.isNotEmpty()) {
                    contentMainB.tvWeather.text = today.weather[0]?.description
                    contentMainB.tvTemp.text = WeatherUtils.k2c(it.main.temp) + "°C"
                    // The humidity is rounded to a whole percent, e.g. 63.4 becomes "63%". The
                    // default locale is used for formatting.
                    contentMainB.tvHumidity.text = String.format("%.0f%%", it.main.humidity)
                    contentMainB.tvPressure.text = it.main.pressure.toString() + " hpa"
                    contentMainB.tvDate.text =
                        getString(R.string.weather_notification_updated) + " " + WeatherUtils.nowDateFormat(
                            it.dt
                        )
                    // The wind speed is shown with two decimals, e.g. 3.456 becomes "3.46 m/s".
                    contentMainB.tvWind.text = String.format("%.2f m/s", it.wind.speed)
                    contentMainB.tvWindLabel.text =
                        getString(R.string.wind) + " " + windCardinalDirection(it.wind.deg)
                    contentMainB.ivIcon.setIconResource(getString(WeatherUtils.icon(today.weather[0]?.icon)))
                    contentMainB.layoutContainer.background =
                        resources.getDrawable(WeatherUtils.background(today.weather[0]?.icon))
                }
            }
            // This runs on every emission, including null, so a finished load always stops the
            // spinner.
            contentMainB.swipeRefreshLayout.isRefreshing = false
        })
        vm.weatherForecast.observe(this, {
            it?.let {
                forecastAdapter.submitList(it.forecasts)
            }
        })
        vm.isLoading.observe(this, {
            contentMainB.swipeRefreshLayout.isRefreshing = it
        })
    }

    /**
     * Translates the abbreviation from WeatherUtils.headingToString into a localized string. Any
     * value other than the eight listed returns "".
     */
    fun windCardinalDirection(heading: Double): String {
        when (WeatherUtils.headingToString(heading)) {
            "N" -> return getString(R.string.weather_north)
            "NE" -> return getString(R.string.weather_north_east)
            "E" -> return getString(R.string.weather_east)
            "SE" -> return getString(R.string.weather_south_east)
            "S" -> return getString(R.string.weather_south)
            "SW" -> return getString(R.string.weather_south_west)
            "W" -> return getString(R.string.weather_west)
            "NW" -> return getString(R.string.weather_north_west)
        }
        return ""
    }

    open fun onBtnSelectedCityClick() {}

    fun initViews() {
        // The title is blanked before the toolbar becomes the action bar, so no title text is
        // shown in it.
        appBarMain.toolbar.title = ""
        setSupportActionBar(appBarMain.toolbar)

        appBarMain.fab.setOnClickListener { _ ->
        }
        val toggle = ActionBarDrawerToggle(
            this,
            bd.drawerLayout,
            appBarMain.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        bd.drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState()

        cityAdapter = CityAdapter()
        // The language is set before the adapter is attached to the list.
        cityAdapter.lang = vm.systemLang
        citySidebarB.rvSavedCities.layoutManager = LinearLayoutManager(this)

        // Tapping the delete child view of a row passes that city's id to vm.onDeleteCity.
        cityAdapter.addOnItemChildClickListener(R.id.itvDelete) { adapter, _, position ->
            val city = adapter.getItem(position) as City
            vm.onDeleteCity(city.id)
        }

        // The drawer closes first, then the weather for the tapped city is requested.
        cityAdapter.setOnItemClickListener { adapter, _, position ->
            bd.drawerLayout.closeDrawer(GravityCompat.START)
            val city = adapter.getItem(position) as City
            vm.loadWeatherByCityId(city.id)
        }

        citySidebarB.rvSavedCities.adapter = cityAdapter

        // Forecast items fill a vertical grid three columns wide.
        contentMainB.gvForecast.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        forecastAdapter = ForecastAdapter()
        contentMainB.gvForecast.adapter = forecastAdapter

        contentMainB.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light
        )

        contentMainB.swipeRefreshLayout.setOnRefreshListener {
            // A pull refresh reloads whichever city vm reports as current.
            vm.loadWeatherByCityId(vm.getCurrentCityId())
        }

        citySidebarB.ivEdit.setOnClickListener {
            // Edit mode affects every row, so the whole list is rebound.
            cityAdapter.isEditMode = !cityAdapter.isEditMode
            cityAdapter.notifyDataSetChanged()
        }

        citySidebarB.btnSelectCity.setOnClickListener {
            onBtnSelectedCityClick()
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (bd.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            bd.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }


}
