// Stand-in for the ad SDK, which this project does not hold.
package util;

public class Clock {}
