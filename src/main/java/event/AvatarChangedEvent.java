package event;

/**
 * Posted on RxBus after the user's new avatar is saved; avatar is the uploaded image address.
 */
public class AvatarChangedEvent {
    public String avatar;
}
