/*
 * Stand-in for DCloud's 5+ runtime, which no registry serves: the base class of a feature that the
 * page's JavaScript calls through the bridge.
 */
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
