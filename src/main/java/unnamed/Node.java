/*
 * Gives a target class, its subscriber methods and a parent Node.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

public interface Node {
     Class<?> getTargetClass();
     SubscriberMethod[] getSubscribedMethods();
    Node getParent();


}
