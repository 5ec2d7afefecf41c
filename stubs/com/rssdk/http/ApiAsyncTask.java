// Stand-in for the fusion SDK's request handle; the stand-in server answers before it is returned.
package com.rssdk.http;

public class ApiAsyncTask {
}
