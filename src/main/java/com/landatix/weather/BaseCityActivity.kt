/*
 * Shows a searchable list of cities and hands the chosen city's id back to the calling activity as
 * its result. onCreate inflates the layout, wires up the adapter and search box, subscribes to the
 * view model's filtered list, and then asks the view model to load. From then on, each change to
 * the search text makes the view model refilter, and the observer passes the new list to the
 * adapter.
 */
package com.landatix.weather

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import cn.syteto.weatherlib.model.City
import com.landatix.weather.adapter.CityAdapter
import com.landatix.weather.databinding.ActivityCityListBinding
import com.landatix.weather.utils.LocaleUtils

open class BaseCityActivity : AppCompatActivity() {

    lateinit var bd: ActivityCityListBinding

    val vm by lazy { BaseCityVM(application) }

    lateinit var cityAdapter: CityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bd = ActivityCityListBinding.inflate(layoutInflater)
        setContentView(bd.root)

        initViews();
        initObserver();
        initLauncher();

        vm.onLoad();
    }

    private fun initViews() {
        setSupportActionBar(bd.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        cityAdapter = CityAdapter()
        cityAdapter.lang = LocaleUtils.systemLang(this)
        // Tapping a row sets RESULT_OK with the city id under Constants.KEY_CITY_ID and closes the
        // screen, so the caller receives exactly one pick.
        cityAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as City
            val intent = Intent()
            intent.putExtra(Constants.KEY_CITY_ID, item.id)
            setResult(RESULT_OK, intent)
            finish()
        }
        bd.rvCity.adapter = cityAdapter;

        bd.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already runs on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                vm.search(newText);
                return true
            }
        })
    }

    private fun initObserver() {
        vm.searchCityList.observe(this) {
            cityAdapter.submitList(it)
        }
    }

    private fun initLauncher() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen without calling setResult, so the caller gets
        // RESULT_CANCELED and no city id.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
