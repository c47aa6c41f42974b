package app.session;

import com.google.gson.annotations.SerializedName;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;
import com.priravik.driver.domain.model.DriverState;
import com.priravik.driver.domain.model.StateFlag;

import java.util.Map;

/**
 * Method DriverState: the driver's account flags (Flags, by the names StateFlag is serialized with), which StateFlag
 * keeps for the whole process; a flag the answer leaves out keeps its value.
 */
public class DriverStateRequest extends ApiRequest<DriverState> {
    public DriverStateRequest() {
        super("DriverState");
    }

    @Override
    public void onResult(DriverState result, CheckArgs args) {
        if (!args.success || result == null || result.getFlags() == null) {
            return;
        }
        Map<String, String> flags = result.getFlags();
        for (StateFlag flag : StateFlag.values()) {
            String value = flags.get(serializedName(flag));
            if (value != null) {
                flag.setStateValue(value);
            }
        }
    }

    private static String serializedName(StateFlag flag) {
        try {
            SerializedName name = StateFlag.class.getField(flag.name()).getAnnotation(SerializedName.class);
            return name != null ? name.value() : flag.name();
        } catch (NoSuchFieldException e) {
            return flag.name();
        }
    }
}
