/*
 * Sends the user to turn-by-turn directions between two points in either the AMap or the Baidu
 * Maps app. Each method checks whether the map app is installed. If it is, it builds that app's
 * own URI and starts it through an explicit intent. If not, it builds the provider's web
 * navigation URL and opens it in WebActivity. Coordinates and place names arrive as strings and
 * are joined into the URIs as given.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.solnevex.view.WebActivity;

public
class MapNavigator {

    /**
     * 打开高德导航
     *
     * @param sLatitude  起点维度
     * @param sLongitude 起点经度
     * @param sSite      起点名称
     * @param dLatitude  终点维度
     * @param dLongitude 终点经度
     * @param dSite      终点名称
     */
    public static
    void openAmapNavigation(Context context, String sLatitude, String sLongitude, String sSite,
                            String dLatitude, String dLongitude, String dSite) {
        // The app branch runs only when the AMap package is installed; otherwise the web page is
        // used, so the method works on devices without the app.
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // The start and end points each go in as a latitude/longitude pair plus a display
            // name; the route planner receives exactly the strings the caller passed.
            Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=demoapp&sid=BGVIS1&slat=" +
                                sLatitude + "&slon=" + sLongitude + "&sname=" + sSite +
                                "&did=BGVIS2&dlat=" + dLatitude + "&dlon=" + dLongitude +
                                "&dname=" + dSite + "&dev=0&t=1");
            intent.setData(uri);
            // Setting the package sends the intent straight to AMap instead of letting the system
            // offer a chooser.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
        else {
            // 未安装高德地图时打开网页导航
            String info = "https://uri.amap.com/navigation?" + "from=" + sLongitude + "," + sLatitude + "," + sSite + "&to=" + dLongitude + "," + dLatitude + "," + dSite + "&midwaypoint&mode=bus&policy=1&src=demoapp&coordinate=gaode&callnative=0";
            // The web URL orders each point as longitude,latitude,name, the reverse of the app
            // URI's slat/slon pairing, so swapping the argument order here would misplace both
            // points.
            WebActivity.start(context, info);
        }
    }

    /**
     * 打开百度导航
     *
     * @param sLatitude  起点维度
     * @param sLongitude 起点经度
     * @param sSite      起点名称
     * @param dLatitude  终点维度
     * @param dLongitude 终点经度
     * @param dSite      终点名称
     * @param region     区域
     */
    public static
    void openBaiduNavigation(Context context, String sLatitude, String sLongitude, String sSite,
                             String dLatitude, String dLongitude, String dSite, String region) {
        // Same structure as the AMap method, but keyed on the Baidu Maps package; region is used
        // only by the web fallback.
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.DEFAULT");
            // Points are written as name plus latlng in latitude,longitude order, and
            // coord_type=gcj02 declares which coordinate system those numbers are in.
            Uri uri = Uri.parse("baidumap://map/direction?origin=name:" + sSite +
                                "|latlng:" + sLatitude + "," + sLongitude +
                                "&destination=name:" + dSite +
                                "|latlng:" + dLatitude + "," + dLongitude +
                                "&coord_type=gcj02&mode=transit&sy=0&src=andr.example.demoapp");
            intent.setData(uri);
            intent.setPackage("com.baidu.BaiduMap");
            context.startActivity(intent);
        }
        else {
            // 未安装百度地图时打开网页导航
            String info = "http://api.map.baidu.com/direction?" + "origin=name:" + sSite + "|latlng:" + sLatitude + "," + sLongitude + "&destination=name:" + dSite + "|latlng:" + dLatitude + "," + dLongitude + "&mode=transit&region=" + region + "&output=html&src=andr.example.demoapp";
            // The web fallback repeats the origin and destination in the same latitude,longitude
            // form and adds the region parameter.
            WebActivity.start(context, info);
        }
    }
}
