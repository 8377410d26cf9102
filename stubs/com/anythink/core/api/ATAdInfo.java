// Stand-in for the TopOn ad SDK, which is not rebuilt here: the shown ad's details, none of them read.
package com.anythink.core.api;

public class ATAdInfo {
}
