/*
 * Wraps the content_main layout in one object whose public fields reach its views: the
 * swipe-refresh root, the forecast RecyclerView, the weather icon views and the text views for
 * city, date, temperature, weather, humidity, pressure and wind. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass an already inflated root to bind
 * directly. bind looks up every child by id and either returns a binding with every field filled
 * or throws, so a returned instance never holds a missing view.
 */
package com.landatix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pwittchen.weathericonview.WeatherIconView;
import com.landatix.weather.R;

/**
 * Every public field is final and set once by the private constructor, so instances come only from
 * bind.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to SwipeRefreshLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final RecyclerView gvForecast;

  @NonNull
  public final WeatherIconView ivHumidity;

  @NonNull
  public final WeatherIconView ivIcon;

  @NonNull
  public final WeatherIconView ivPressure;

  @NonNull
  public final WeatherIconView ivWind;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayoutCompat layoutTop;

  /**
   * Same object as rootView, because bind assigns the root itself instead of looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindLabel;

  /**
   * Private so that bind, after checking every lookup, is the only caller.
   */
  private ContentMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull RecyclerView gvForecast, @NonNull WeatherIconView ivHumidity,
      @NonNull WeatherIconView ivIcon, @NonNull WeatherIconView ivPressure,
      @NonNull WeatherIconView ivWind, @NonNull RelativeLayout layoutContainer,
      @NonNull LinearLayoutCompat layoutTop, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCity, @NonNull TextView tvDate, @NonNull TextView tvHumidity,
      @NonNull TextView tvPressure, @NonNull TextView tvTemp, @NonNull TextView tvWeather,
      @NonNull TextView tvWind, @NonNull TextView tvWindLabel) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.gvForecast = gvForecast;
    this.ivHumidity = ivHumidity;
    this.ivIcon = ivIcon;
    this.ivPressure = ivPressure;
    this.ivWind = ivWind;
    this.layoutContainer = layoutContainer;
    this.layoutTop = layoutTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.tvHumidity = tvHumidity;
    this.tvPressure = tvPressure;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
    this.tvWind = tvWind;
    this.tvWindLabel = tvWindLabel;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML layout params of the root are not resolved against any container and
   * the view stays detached.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on it would return the
    // parent rather than the layout root that bind needs. Attaching is then done by hand, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block through a break skips the return, so control falls to the throw with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.gvForecast;
      RecyclerView gvForecast = ViewBindings.findChildViewById(rootView, id);
      if (gvForecast == null) {
        break missingId;
      }

      id = R.id.ivHumidity;
      WeatherIconView ivHumidity = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidity == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      WeatherIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPressure;
      WeatherIconView ivPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivPressure == null) {
        break missingId;
      }

      id = R.id.ivWind;
      WeatherIconView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayoutCompat layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // No lookup here: the root is the swipe-refresh view, so it is cast directly, and a root of
      // another type throws ClassCastException before the later lookups run.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHumidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tvPressure;
      TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tvWind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tvWindLabel;
      TextView tvWindLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; rootView is passed twice in effect, once cast as
      // the root and once as swipeRefreshLayout.
      return new ContentMainBinding((SwipeRefreshLayout) rootView, adLayout, gvForecast, ivHumidity,
          ivIcon, ivPressure, ivWind, layoutContainer, layoutTop, swipeRefreshLayout, tvCity,
          tvDate, tvHumidity, tvPressure, tvTemp, tvWeather, tvWind, tvWindLabel);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message; for
    // example, if only tvCity is absent, every lookup before it succeeds and the message names
    // tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
