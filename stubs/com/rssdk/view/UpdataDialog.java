// Stand-in for the fusion SDK's update dialog, named by Fgysdk only.
package com.rssdk.view;

public class UpdataDialog {
}
