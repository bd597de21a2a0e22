// Stand-in for the KS ad SDK's play options: the stand-in has none.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
