/*
 * Example client that prepares the xml-rpc client side, gets an ITowerwalkmanageService from
 * XrpcServiceUtils and prints the answer to one login request.
 */
import com.welrarix.bmdp.towerwalkmanage.entity.UserLoginRequest;
import com.welrarix.bmdp.towerwalkmanage.service.ITowerwalkmanageService;
import com.welrarix.transnms.server.bo.base.XrpcServiceUtils;

/**
 * 客户端示例：经xml-rpc登录
 */
public class TowerwalkClient {
    public static void main(String[] args) throws Exception {
        // Client setup runs before getBO, just as the server's startup listener calls initClient
        // first.
        XrpcServiceUtils.initClient();
        ITowerwalkmanageService service = XrpcServiceUtils.getBO(ITowerwalkmanageService.class);
        UserLoginRequest request = new UserLoginRequest();
        request.setUserName("zhangsan");
        request.setPassword("123456");
        System.out.println(service.userLogin(request));
    }
}
