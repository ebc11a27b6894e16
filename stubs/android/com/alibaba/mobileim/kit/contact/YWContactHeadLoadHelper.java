// Stand-in for com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper (Alibaba mobileim IM SDK): the kit's loader
// of contact avatars, handed to custom chat views; the app's code only passes it on.
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
