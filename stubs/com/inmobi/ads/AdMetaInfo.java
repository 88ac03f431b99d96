// Stand-in for the InMobi SDK (no registry here serves it): details of a served ad (none is served here).
package com.inmobi.ads;

public class AdMetaInfo {
}
