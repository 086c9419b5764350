package com.elvevik.fenvolin.business.location.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.location.LocationCallback;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;
import com.elvevik.fenvolin.ui.main.MainActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The event tab asks for the user's location; a fix is saved and the tab shows the events near it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDLApplication.class)
public class LocationServiceImplTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    /** A fix as the location SDK reports it. */
    private static TencentLocation fix(double lng, double lat, String city) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class[]{TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLongitude":
                            return lng;
                        case "getLatitude":
                            return lat;
                        case "getCity":
                            return city;
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) {
                                return false;
                            }
                            return type.isPrimitive() ? (Object) 0 : null;
                    }
                });
    }

    @Test
    public void aFixBringsTheEventsOfItsCity() throws Exception {
        program.server.answerVap("kdserver/activity.getActivities", "[]");
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activitylist"))).setup();
        LocationServiceImpl service = (LocationServiceImpl) IDLApplication.getInstance().getBusinessComponent().getLocationService();
        TencentLocationListener listener = ReflectionHelpers.getField(service, "locationListener");
        assertTrue("the tab asked for the location", listener != null);

        listener.onLocationChanged(fix(121.47, 31.23, "上海市"), 0, "");
        assertTrue(PreferenceUtil.loadString(RuntimeEnvironment.getApplication(), "city_loc_info").startsWith("121.47,31.23,"));
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/activity.getActivities").contains("\"lat\":\"31.23\"")));
        String city = PreferenceUtil.loadString(RuntimeEnvironment.getApplication(), "city_loc_info").split(",")[2];
        assertTrue(program.server.stored("kdserver/activity.getActivities").contains("\"cityName\":\"" + city + "\""));
    }

    @Test
    public void aFailedFixWithNoSavedOneUsesTheSelectedCity() {
        PreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "city_selected", "杭州");
        LocationService service = IDLApplication.getInstance().getBusinessComponent().getLocationService();
        List<String> calls = new ArrayList<>();
        service.setCallback(new LocationCallback() {
            public void onLocationResolved(LocationService.LocationInfo result) { calls.add("resolved"); }
            public void onLocationUnavailable() { calls.add("unavailable"); }
            public void onLocationFailed(String reason) { calls.add("failed"); }
            public void onUseSelectedCity() { calls.add("selected city"); }
        });
        service.startLocating();
        calls.clear();

        TencentLocationListener listener = ReflectionHelpers.getField(service, "locationListener");
        listener.onLocationChanged(null, 1, "network error");
        assertEquals("[selected city]", calls.toString());
    }
}
