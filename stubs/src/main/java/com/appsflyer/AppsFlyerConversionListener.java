// Stands in for AppsFlyer's AppsFlyerConversionListener (the attribution service is not rebuilt).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
