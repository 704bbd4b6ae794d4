/*
 * Adapts a ServiceClient into an AsyncTransform whose apply picks a service provider by the stored
 * type and returns that service's fetch future. The argument is only cast and is never passed on
 * to the service.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTaskAdapter implements AsyncTransform
{
    public final int type;
    public final ServiceClient source;

    public AsyncTaskAdapter(ServiceClient source, int type)
    {
        this.type = type;
        this.source = source;
    }

    @Override
    public final ListenableFuture apply(Object serviceRequest)
    {
        int type = this.type;
        ServiceClient source = this.source;
        // Type 1 uses the secondary provider and casts the argument to ServiceRequest. Type 0 and
        // every other value use the primary provider and cast it to Boolean, so an argument of the
        // wrong type throws ClassCastException.
        switch (type)
        {
            case 0:
                Boolean bool = (Boolean) serviceRequest;
                return ((ServiceInterface) source.serviceProvider.get()).fetch();
            case 1:
                ServiceRequest request = (ServiceRequest) serviceRequest;
                return ((ServiceInterface2) source.secondaryServiceProvider.get()).fetch();
            default:
                Boolean enabled = (Boolean) serviceRequest;
                return ((ServiceInterface) source.serviceProvider.get()).fetch();
        }
    }
}
