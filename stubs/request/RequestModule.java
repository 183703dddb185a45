// Stand-in for the ad SDK, which this project does not hold.
package request;

public class RequestModule {}
