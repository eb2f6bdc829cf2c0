// Stand-in for the unserved cn.beecloud.async BCResult (BeeCloud payment SDK): the type every
// BeeCloud request hands to its BCCallback; BCPayResult is the one payment requests give.
package cn.beecloud.async;

public interface BCResult {
}
