-- 巡塔服务的表与初始数据
CREATE TABLE tw_user (user_id INT PRIMARY KEY, user_name VARCHAR(50) NOT NULL UNIQUE, password VARCHAR(50) NOT NULL,
    real_name VARCHAR(50), role_name VARCHAR(50), phone VARCHAR(20));
CREATE TABLE tw_site (site_id INT PRIMARY KEY, site_name VARCHAR(100), area VARCHAR(50), address VARCHAR(200),
    longitude DECIMAL(10, 6), latitude DECIMAL(10, 6));
CREATE TABLE tw_dict (dict_type VARCHAR(30), dict_code VARCHAR(30), dict_name VARCHAR(50), PRIMARY KEY (dict_type, dict_code));
CREATE TABLE tw_log (log_id INT AUTO_INCREMENT PRIMARY KEY, site_id INT, user_id INT, walk_start VARCHAR(19), walk_end VARCHAR(19),
    problem_type VARCHAR(30), content VARCHAR(500), status INT, handler_id INT, deadline VARCHAR(19), opinion VARCHAR(200),
    handle_result VARCHAR(30), handle_desc VARCHAR(500), handle_time VARCHAR(19), comment VARCHAR(500), create_time VARCHAR(19));

INSERT INTO tw_user VALUES (1, 'zhangsan', '123456', '张三', '巡塔员', '13800000001'), (2, 'lisi', '123456', '李四', '调度领导', '13800000002'),
    (3, 'wangwu', '123456', '王五', '处理人', '13800000003'), (4, 'zhaoliu', '123456', '赵六', '值班领导', '13800000004'),
    (5, 'sunqi', '123456', '孙七', '处理人', '13800000005');
INSERT INTO tw_site VALUES (1, '东山铁塔', '东区', '东山路1号', 118.796877, 32.060255), (2, '西湖铁塔', '西区', '西湖路8号', 118.756877, 32.050255),
    (3, '南岭基站铁塔', '南区', '南岭镇', 118.776877, 32.010255);
INSERT INTO tw_dict VALUES ('problem_type', '1', '塔身倾斜'), ('problem_type', '2', '螺栓松动'), ('problem_type', '3', '塔上异物'),
    ('handle_result', '1', '已修复'), ('handle_result', '2', '临时处理'), ('handle_result', '3', '无法处理'),
    ('status', '0', '无问题'), ('status', '1', '待调度领导审批'), ('status', '2', '已接收待处理'), ('status', '3', '已处理待值班领导审批'),
    ('status', '4', '待点评'), ('status', '5', '已点评'), ('status', '9', '已驳回');
