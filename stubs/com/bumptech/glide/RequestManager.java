// Stand-in for Glide's RequestManager: starts a load of a URL or file path.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(String model) {
        return new RequestBuilder(model);
    }
}
