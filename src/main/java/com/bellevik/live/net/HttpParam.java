package com.bellevik.live.net;

import java.util.HashMap;

/**
 * Form fields of a request (@FieldMap). Common values (session, device, version) travel as
 * headers, see ApiRetrofit.
 */
public class HttpParam extends HashMap<String, Object> {
}
