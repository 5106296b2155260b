/*
 * Wraps the forecast_item layout, one forecast row with an icon, a date, maximum and minimum
 * temperatures and a weather text, in one object. inflate builds the row and passes its root to
 * bind, which resolves each child by id and throws on the first one missing. layoutFContainer is
 * the root LinearLayout itself, not a separate child.
 */
package com.landatix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.landatix.weather.R;

public final class ForecastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WeatherIconView ivFIcon;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout layoutFContainer;

  @NonNull
  public final TextView tvFDate;

  @NonNull
  public final TextView tvFTempMax;

  @NonNull
  public final TextView tvFTempMin;

  @NonNull
  public final TextView tvFWeather;

  private ForecastItemBinding(@NonNull LinearLayout rootView, @NonNull WeatherIconView ivFIcon,
      @NonNull LinearLayout layoutFContainer, @NonNull TextView tvFDate,
      @NonNull TextView tvFTempMax, @NonNull TextView tvFTempMin, @NonNull TextView tvFWeather) {
    this.rootView = rootView;
    this.ivFIcon = ivFIcon;
    this.layoutFContainer = layoutFContainer;
    this.tvFDate = tvFDate;
    this.tvFTempMax = tvFTempMax;
    this.tvFTempMin = tvFTempMin;
    this.tvFWeather = tvFWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the row's layout params resolve against it; attaching
   * is left to addView so bind receives the row root, not the parent.
   */
  @NonNull
  public static ForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFIcon;
      WeatherIconView ivFIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the icon lookup
      // but before the text lookups.
      LinearLayout layoutFContainer = (LinearLayout) rootView;

      id = R.id.tvFDate;
      TextView tvFDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFDate == null) {
        break missingId;
      }

      id = R.id.tvFTempMax;
      TextView tvFTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFTempMax == null) {
        break missingId;
      }

      id = R.id.tvFTempMin;
      TextView tvFTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFTempMin == null) {
        break missingId;
      }

      id = R.id.tvFWeather;
      TextView tvFWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvFWeather == null) {
        break missingId;
      }

      // Only reached once all four text lookups and the icon lookup have found their views.
      return new ForecastItemBinding((LinearLayout) rootView, ivFIcon, layoutFContainer, tvFDate,
          tvFTempMax, tvFTempMin, tvFWeather);
    }
    // The message names the first id in lookup order that was absent; if both tvFDate and
    // tvFWeather are missing, only tvFDate is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
