/*
 * Empty FileProvider subclass; all its behavior comes from androidx FileProvider.
 */
package com.evradex.business.provider;

import androidx.core.content.FileProvider;

public class InstallApkProvider extends FileProvider {

}
