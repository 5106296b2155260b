/*
 * Opens the city picker and hands the city id it returns to the view model; initLauncher must
 * register launcherToCity before the button click launches it.
 */
package cn.syteto.tajikistanweather

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.landatix.weather.BaseCityActivity
import com.landatix.weather.BaseMainActivity
import com.landatix.weather.Constants

class MainActivity : BaseMainActivity() {

    override fun initLauncher() {
        launcherToCity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result without data adds nothing; data lacking the id extra passes -1 to addCity.
            it.data?.let { data -> vm.addCity(data.getIntExtra(Constants.KEY_CITY_ID, -1)) }
        }
    }

    override fun onBtnSelectedCityClick() {
        launcherToCity.launch(Intent(this, BaseCityActivity::class.java))
    }
}
