// Stand-in for the Facebook SDK (no registry serves it).
package com.facebook;

/**
 * Empty, unlike the SDK's GraphResponse, which gives getJSONObject and getError.
 */
public class GraphResponse {
}
